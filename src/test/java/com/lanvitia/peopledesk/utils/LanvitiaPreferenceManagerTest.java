package com.lanvitia.peopledesk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanvitiaPreferenceManagerTest {

    private static final String EMP = "com_lanvitia_people_deskemp_details";

    @Before
    public void setUp() {
        LanvitiaPreferenceManager.clearShdPref();
    }

    @Test
    public void jsonEntryKeepsEachKeyAndArrays() {
        assertEquals("", LanvitiaPreferenceManager.getJson(EMP, "com_lanvitia_people_deskemp_beat_flag"));
        LanvitiaPreferenceManager.setJson(EMP, "com_lanvitia_people_deskemp_emp_id", "E1");
        LanvitiaPreferenceManager.setJson(EMP, "com_lanvitia_people_deskemp_ft_geo_location", "[{\"id\":1},{\"id\":2}]");
        LanvitiaPreferenceManager.setJson(EMP, "com_lanvitia_people_deskemp_emp_id", "E2");
        assertEquals("E2", LanvitiaPreferenceManager.getJson(EMP, "com_lanvitia_people_deskemp_emp_id"));
        assertEquals("[{\"id\":1},{\"id\":2}]", LanvitiaPreferenceManager.getJson(EMP, "com_lanvitia_people_deskemp_ft_geo_location"));
    }

    @Test
    public void loginStateFollowsUserIdAndClear() {
        LanvitiaPreferenceManager.setString("com_lanvitia_people_deskuser_id", "token");
        assertEquals("token", LanvitiaPreferenceManager.getUserId());
        LanvitiaPreferenceManager.clearShdPref();
        assertEquals("", LanvitiaPreferenceManager.getUserId());
        assertEquals("", LanvitiaPreferenceManager.getJson(EMP, "com_lanvitia_people_deskemp_emp_id"));
    }
}
