package com.dorvoria.baselibs.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.ParseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Test
    public void keepsUserDataUntilClearedAndKeepsSystemData() {
        CacheHelper cache = CacheHelper.getInstance();
        UserProfileEntity user = ParseUtils.fromJson("{\"user_top\":{\"mobile\":\"13800000001\"}}", UserProfileEntity.class);
        cache.setToken("t-1");
        cache.setUser(user);
        cache.setSeenDisclaimer(true);
        cache.saveSearchHistory("goods", "soap");

        assertEquals("t-1", cache.getToken());
        assertEquals("13800000001", cache.getUser().getUser_top().getMobile());

        cache.clearUserData();

        assertEquals("", cache.getToken());
        assertNull(cache.getUser());
        assertTrue(cache.isSeenDisclaimer());
        assertEquals("soap", cache.getSearchHistory("goods"));
    }
}
