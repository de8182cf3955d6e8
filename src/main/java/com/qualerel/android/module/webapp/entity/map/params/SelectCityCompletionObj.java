package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.android.module.webapp.entity.utils.params.GetDataParamsObject;

/**
 * 完成参数
 */
public class SelectCityCompletionObj {
    /**
     * 是并行比较好还是串正比较好，是否在提交之前有对城市发生动作（谨推荐），用'cNameKey' ： '对应的cName'，应了前面弄出来的history_key，即可获取，如果不传，默认key 为：history_key = 'firstCity’;
     */
    public GetDataParamsObject getDataParams;

    /**
     * 搜索配置参数，含内容:'search'：是否可对城市发生搜索-现在用作其他作用,为非必须参数，比如微信图片上传中，0-无，1-有，如果没设置，默认为0
     */
    public String searchType;
}
