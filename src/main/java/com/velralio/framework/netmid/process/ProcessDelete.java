/*
 * DELETE request style that reuses ProcessGet unchanged, so its encrypted parameters also go on
 * the url.
 */
package com.velralio.framework.netmid.process;

/**
 * delete方式：与 get 一样把加密后的参数拼在地址上
 */
public class ProcessDelete extends ProcessGet {
    public ProcessDelete(int agreement) {
        super(agreement);
    }
}
