package com.dortetro.core.common.vo;

/**
 支持系统多语言显示
 
 */
public interface IEnumDisplay {
	/**
	 * 系统多语言显示方法
	 * @param className
	 * @return
	 */
	public String displayName(String className);	

	/**
	 * Takes a String, so this overloads Object.equals rather than overriding it.
	 */
	public boolean equals(String name);
}
