/*
 * Pins the super guarantee percentage that SuperGCUtil.getRate gives for sample years, from 0 in
 * 2002 to 12 in 2030. The 0 delta demands exact floats.
 */
package com.dortetro.hr.withhold;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SuperGCUtilTest {

    @Test
    public void rateForEachYear() {
        assertEquals(0f, SuperGCUtil.getRate(2002), 0);
        assertEquals(9f, SuperGCUtil.getRate(2013), 0);
        assertEquals(9.25f, SuperGCUtil.getRate(2014), 0);
        assertEquals(9.5f, SuperGCUtil.getRate(2021), 0);
        assertEquals(12f, SuperGCUtil.getRate(2030), 0);
    }
}
