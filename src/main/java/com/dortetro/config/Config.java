package com.dortetro.config;

import java.util.Properties;

/**
 * 	组件配置的静态访问入口，配置由ConfigManager加载和保存
 */
public final class Config {
    
	/**
	 * 获取properties
	 * @param componentId
	 * @return
	 */
    public static Properties getComponentProperties(String componentId) {
        // Any failure while building or reading the manager is logged and turned into null, so
        // callers must handle a null Properties.
        try {
            return ConfigManager.getInstance().getConfiguration(componentId);
        } catch (Exception e) {
            System.out.println("Config:getComponentProperties:unable to locate component properties.  Reason:" + e.getMessage());
            return null;
        }
    }
    
    /**
     * lookup the String value of a key
     *
     * @param componentId a <code>String</code> value
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    public static String lookup(String componentId, String key) {
        // Failures are printed and returned as null instead of thrown.
        try {
            return lookup(componentId, key, ConfigManager.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
	/**
	 * lookup the String value of a key
	 *
	 * @param componentId a <code>String</code> value
	 * @param key a <code>String</code> value
	 * @return a <code>String</code> value
	 */
	public static String lookup(String componentId, String key, ConfigManager mgr) {
		return mgr.lookup(componentId, key);
	}
	
	/**
	 * reset the configuration manager for all components.  
	 * Clear out and re-load all configuration info. 
	 */
	public static void reset() {
		// Replaces the singleton with a freshly loaded one. Code still holding the old manager
		// keeps its old contents.
		ConfigManager.reset();
	}

}
