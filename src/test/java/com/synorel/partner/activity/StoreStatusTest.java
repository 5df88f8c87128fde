/*
 * Drives a store's order board under Robolectric. It checks that the online switch, status label
 * and status icon start from what the stub backend reports for the store. It then checks that
 * tapping the switch writes the new status to the backend, or that the switch falls back when the
 * backend refuses.
 */
package com.synorel.partner.activity;

import static com.synorel.partner.AppDriver.*;
import static com.synorel.partner.activity.StoresTest.openBoard;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.synorel.partner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

/** J5: the board's online/offline switch follows the server and sets the store's status there. */
@RunWith(RobolectricTestRunner.class)
public class StoreStatusTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    private static String status(MainActivity board) {
        return texts(board.findViewById(R.id.lbl_statusType)).trim();
    }

    private static int icon(MainActivity board) {
        // getCreatedFromResId gives the drawable resource the ImageView's image came from, so the
        // icon is compared by resource id rather than by pixels.
        return shadowOf(((ImageView) board.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void switchStartsFromServerAndSetsStoreOffline() {
        MainActivity board = openBoard(0);
        SwitchCompat sw = board.findViewById(R.id.sw_onOff);
        // The board gets the status from the server after it opens, so this waits until both the
        // switch and the label show it. Row 0 opens st-1, which the test expects to be online at
        // start.
        idleUntil("the online status", () -> sw.isChecked() && status(board).equals("Online"));
        assertEquals(R.drawable._online, icon(board));

        click(sw);
        idleUntil("the offline update", () -> status(board).equals("Offline"));
        assertFalse(sw.isChecked());
        assertEquals(R.drawable._offline, icon(board));
        // Reads the stub's state directly, so this proves the update reached the server and not
        // only the screen.
        assertFalse(backend.storeOnline("st-1"));
    }

    @Test
    public void refusedUpdateRevertsSwitchAndShowsFailed() {
        MainActivity board = openBoard(3);
        SwitchCompat sw = board.findViewById(R.id.sw_onOff);
        click(sw);
        // The stub backend refuses isOnline=true for one of the partner's own stores only when the
        // store is marked Suspended. The app shows "Failed" for that refusal, and the switch and
        // label must stay on Offline.
        idleUntil("the refusal", () -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sw.isChecked());
        assertEquals("Offline", status(board));
        assertFalse(backend.storeOnline("st-4"));
    }
}
