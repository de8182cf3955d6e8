/*
 * Hybrid tracking request: a typeName, a module name, a log level, and a trackInfo map of
 * arbitrary string keys and values.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.HashMap;

public class HybridTrackinfoParamsObject extends BaseParamsObject {
    public HashMap<String, String> trackInfo;
    public String typeName;
    public String moduleName; //模块名称
    public String level; //日志等级

    /**
     * Named string fields for an error location (line, col, msg, url) and page timing values
     * prefixed t_. Because it is a non-static inner class, it needs an enclosing instance to
     * construct.
     */
    public class TrackInfo {
        public String interfaceUrl;
        public String line ;
        public String msg  ;
        public String pageName ;
        public String platform ;
        public String project ;
        public String url ;
        public String col ;
        public String t_dom2 ;
        public String t_redirect ;
        public String t_unload ;
        public String t_tcp ;
        public String t_white ;
        public String t_request ;
        public String t_response ;
        public String t_dom ;
        public String t_dns ;
        public String t_brs ;
        public String t_ac ;

    }
}
