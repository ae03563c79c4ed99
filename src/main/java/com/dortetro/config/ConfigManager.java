package com.dortetro.config;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * configuration information manager
 */
public class ConfigManager  {

	/**
	 * Base name of the classpath ResourceBundle whose keys are component IDs and whose values are
	 * property file paths.
	 */
	public static final String MASTER_CONFIG_FILE = "config"; // master configuration file name

	/** singleton management */
	private static ConfigManager instance;

	/** configuration map */
	private Properties configList = new Properties();
	//configContents保存了所有属性文件的内容
	private Hashtable configContents = new Properties();
	
	/**
	 * constructor, load all configuration information
	 */
	private ConfigManager() {
		// Loading runs in the constructor, so a missing master bundle makes getInstance throw
		// MissingResourceException.
		build();
	}

	/**
	 * get instance method, singleton management.
	 *
	 * @return a <code>ConfigManager</code> an instance of ConfigManager.
	 */
	public synchronized static ConfigManager getInstance() {
		// Created lazily under the class lock, so concurrent first calls build only one instance.
		if (instance == null)
			instance = new ConfigManager();
		return instance;
	}

	/**
	 * reset the ConfigManager singleton. To be used in the
	 * scenario where configuration properties need to be
	 * forcefully re-loaded.
	 */
	public synchronized static void reset() {
		// Always builds a new manager, even if none existed yet.
		instance = new ConfigManager();
	}



	/**
	 * load all configuration settings
	 */
	public synchronized void build() {
		// init configuration list
		System.out.println("ConfigManager:build:loading configuration information...");
		ResourceBundle rb = ResourceBundle.getBundle(MASTER_CONFIG_FILE);//classpath下的文件名为config的properties
		String key;
		String value;
		for (Enumeration<?> enumeration = rb.getKeys(); enumeration.hasMoreElements();) {
			key   = (String) enumeration.nextElement();
			value = rb.getString(key);
			configList.put(key, value); // 下面真的是文件名了
			// Each file is loaded right after its entry is stored, because reset(id) resolves the
			// path through configList.
			reset(key); // load properties to contents
		}

		System.out.println("ConfigManager:build:Config-list=" + configList.toString());
		System.out.println("ConfigManager:build:Configuration information loaded successfully.");
	}

	/**
	 * clear out all configuration settings
	 */
	public synchronized void clear() {
		this.configList.clear();
		this.configContents.clear();
	}

	/**
	 * get <code>configList</code> value.
	 * @return a <code>Properties</code>
	 */
	public Properties getConfigList() {
		return configList;
	}


	/**
	 * get Configuration with configuration ID.
	 *
	 * @param id configuration ID
	 * @return configuration
	 */
	public synchronized Properties getConfiguration(String id) {
		
		
		// Two steps: component ID to file path, then file path to loaded Properties. An ID missing
		// from configList gives a null key, which the Hashtable rejects with NullPointerException.
		String key = configList.getProperty(id);
		
		return (Properties) configContents.get(key);
	}

	/**
	 * lookup configuration information with configuration ID and key.
	 *
	 * @param id configuration ID
	 * @param key configuration key
	 * @return configuration value
	 */
	public synchronized String lookup(String id, String key) {
		try {
			String configFile = configList.getProperty(id);			
			Properties properties = (Properties) configContents.get(configFile);			
			// An unknown ID or an unloaded file fails here and is logged and returned as null, the
			// same as a missing key.
			return (String) properties.get(key);
		} catch (Exception e) {			
			e.printStackTrace();
			System.out.println("ConfigManager.lookup: Unable to retrieve configuration value with keys:component=[" + id + "], key=[" +
				key + "].  Reason: " + e.getMessage());			
			return null;
		}
	}

	/**
	 * reset Configuration information with configuration Id.
	 *
	 * @param id configuration Id
	 */
	public synchronized void reset(String id) {
		String configfile = null;
		try 
		{
			configfile = configList.getProperty(id);
			// The path is resolved relative to this class's package unless it starts with "/". A
			// missing resource is reported below like an unreadable one.
			InputStream stream = this.getClass().getResourceAsStream(configfile);
			if (stream == null)
				throw new FileNotFoundException(configfile);

			Properties properties = new Properties();
			try (BufferedReader file = new BufferedReader(new InputStreamReader(stream,"UTF-8"))) {
				properties.load(file);
			}
			// Keyed by file path, so two IDs naming the same file share one Properties, and
			// reloading either replaces it for both.
			configContents.put(configfile, properties);
			System.out.println("ConfigManager:reset:Config-file=[" + configfile + "]->" + properties);
		}
		catch (IOException ioe) {
			System.out.println("ConfigManager:reset:Unable to load configuration file [" +configfile + "].  Reason: " + ioe.getMessage());
		}
	}

	/**
	 * set <code>configList</code> value.
	 * @param _configList <code>Properties</code>
	 */
	public void setConfigList(Properties _configList) {
		// Replaces the map without reloading contents. Later lookups match the new paths against
		// files already loaded.
		configList = _configList;
	}
}
