package com.velralio.base.interfaces;

/**
 * Resolves an A/B experiment key to the name of the group assigned for it.
 */
public interface IAbtService extends ILibService {

    /**
     * Ab测试  返回key标识 对应的结果名称
     *
     * @param experiment
     * @return
     */
    String getABResultName(String experiment);
}
