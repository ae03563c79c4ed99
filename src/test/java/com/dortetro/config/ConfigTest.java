/*
 * Tests two configuration pieces. Config looks up entries from the property files that
 * ConfigManager's list names, one per component, and must still resolve them after a reset or
 * after a listed file fails to load. SProperties parses a properties stream.
 */
package com.dortetro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortetro.hr.payroll.PayInterval;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void masterBundleNamesEachComponentsProperties() {
        assertEquals("Weekly", Config.lookup("JavaEnum", "PayInterval.WEEKLY"));
        assertEquals(4, Config.getComponentProperties("JavaEnum").size());
        // After a reset the PayInterval names below must still resolve, so entries are available
        // again once the bundle is cleared.
        Config.reset();
        assertEquals("Monthly", PayInterval.MONTHLY.displayName(""));
        assertEquals("Quarterly", PayInterval.QUARTERLY.displayName(""));
        assertNull(Config.lookup("JavaEnum", "PayInterval.DAILY"));
        assertNull(PayInterval.WEEKLY.displayName("Other"));
        // A listed file that is missing is logged and leaves the others loaded
        ConfigManager.getInstance().getConfigList().put("Missing", "/missing.properties");
        // Resetting only the new "Missing" component must leave getComponentProperties null for it
        // and leave the JavaEnum entries readable.
        ConfigManager.getInstance().reset("Missing");
        assertNull(Config.getComponentProperties("Missing"));
        assertEquals("Weekly", Config.lookup("JavaEnum", "PayInterval.WEEKLY"));
        Config.reset();
    }

    @Test
    public void spropertiesJoinContinuationsAndKeepEqualsInValues() {
        SProperties properties = new SProperties();
        // The stream has a comment line, a value holding '=' signs, a line continued with a
        // backslash, and a key with nothing after '='.
        properties.load(new ByteArrayInputStream(
                "# a=comment\nformula=y=a*x-b\nlong=one \\\ntwo\nempty=\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("y=a*x-b", properties.getProperty("formula"));
        // The trailing space of "one " is kept and the continuation adds one more, which gives the
        // two spaces expected here.
        assertEquals("one  two", properties.getProperty("long"));
        assertEquals("", properties.getProperty("empty"));
        assertNull(properties.getProperty("# a"));
        // Only formula, long and empty count, because the '#' line adds no key.
        assertEquals(3, properties.size());
    }
}
