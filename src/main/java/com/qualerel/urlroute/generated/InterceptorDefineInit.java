/*
 * Fills a caller-supplied interceptor list by calling the static init of five generated registers
 * in a fixed sequence. Each register only appends GenInterceptor entries, so the list is the only
 * shared state, and the call sequence fixes the order of the 20 entries it ends with. Nothing here
 * clears or deduplicates the list, so calling init twice appends every entry again.
 */
package com.qualerel.urlroute.generated;

import com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_18e342df82c74491445c3c0cfb6cdb7f;
import com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_2cc5d05e5e7bdc0d1f2574a0f398c0aa;
import com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_3aa8fedaa779fa1a2986f55a94f46a0e;
import com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_642f4d1fbdc8cdaef71313fcc9013104;
import com.qualerel.urlroute.generated.register.interceptor.InterceptorDefine_7ede8b3a575f5d5af8bded7d221632fa;
import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * <Note>
 *     该类提供了在外部调用生成的拦截器注册方法的间接方式。
 * </Note>
 */
public class InterceptorDefineInit {
    public static void init(List<GenInterceptor> interceptorList) {
        // A null list fails with a NullPointerException at the first add inside this first
        // register.
        InterceptorDefine_642f4d1fbdc8cdaef71313fcc9013104.init(interceptorList);
        InterceptorDefine_2cc5d05e5e7bdc0d1f2574a0f398c0aa.init(interceptorList);
        InterceptorDefine_3aa8fedaa779fa1a2986f55a94f46a0e.init(interceptorList);
        InterceptorDefine_18e342df82c74491445c3c0cfb6cdb7f.init(interceptorList);
        InterceptorDefine_7ede8b3a575f5d5af8bded7d221632fa.init(interceptorList);

    }
}
