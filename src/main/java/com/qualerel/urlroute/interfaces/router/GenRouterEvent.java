/*
 * Carries the data for one generated route: the project and module it belongs to, the target name,
 * its RouterType, its visibility and its interceptors. All fields are set once in the constructor,
 * read through getters, and listed by toString.
 */
package com.qualerel.urlroute.interfaces.router;

import com.qualerel.urlroute.annotation.Visibility;

import java.util.Arrays;
import java.util.List;

public class GenRouterEvent {
	/** project name 项目名称*/
	private final String project;

	/** module name 项目下模块名称*/
	private final String module;

	/** full qualified target name*/
	private final String target;

	/** route type*/
	private final RouterType type;

	/** target visibility*/
	private final Visibility visibility;

	/** route interceptors*/
	private final List<GenRouterInterceptor> interceptors;

	public GenRouterEvent(String project,String module,String target, RouterType type,
			Visibility visibility,GenRouterInterceptor... interceptors){
		this.project = project;
		this.module = module;
		this.target = target;
		this.type = type;
		this.visibility = visibility;
		// Arrays.asList wraps the varargs array without copying, so the list is fixed-size: add or
		// remove throws UnsupportedOperationException, while set writes through to the array. With
		// no interceptors passed the list is empty, but an explicit null array throws
		// NullPointerException.
		this.interceptors = Arrays.asList(interceptors);
	}

	public String getModule(){
		return module;
	}

	public String getTarget() {
		return target;
	}
	public String getProject(){
		return project;
	}

	public RouterType getType() {
		return type;
	}

	public Visibility getVisibility() {
		return visibility;
	}

	public List<GenRouterInterceptor> getInterceptors() {
		return interceptors;
	}

	@Override
	public String toString() {
		return "GenRouterEvent{" +
				"project='" + project + '\'' +
				", module='" + module + '\'' +
				", target='" + target + '\'' +
				", type=" + type +
				", visibility=" + visibility +
				", genRouterInterceptors=" + interceptors +
				'}';
	}
}
