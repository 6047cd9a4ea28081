/*
 * Drives the schemes screen end to end against the rule's server. It navigates to the schemes
 * destination and checks that three cards are listed, with the user's current scheme checked. It
 * then taps another card, presses update and waits for the success toast. The shared config user
 * data is read last, to show that the posted choice was stored.
 */
package com.gardania.arakattalai.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.arakattalai.LocalServer;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.StandInServer;
import com.gardania.arakattalai.config.config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough for the three scheme cards
public class SchemesFragmentTest {
    @Rule public StandInServer server = new StandInServer();

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers idle
     * the looper before reading the radio button.
     */
    private static boolean checked(RecyclerView list, int position) {
        return ((RadioButton) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radioSelect)).isChecked();
    }

    @Test
    public void listsTheSchemesWithTheUsersOneSelectedAndPostsAnotherChoice() throws Exception {
        MainActivity main = server.startMain();
        Navigation.findNavController(main, R.id.nav_host_fragment_content_main).navigate(R.id.navigation_schemes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a frame lays the list out
        RecyclerView list = main.findViewById(R.id.scheme_recyclerview);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(checked(list, 1)); // user 1 pays scheme 2

        // Tapping the whole card, not its radio button, must move the selection. The idle lets the
        // list rebind both rows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));
        main.findViewById(R.id.btnUpdate).performClick();
        // The update's reply arrives asynchronously, so this polls for the success toast instead
        // of asserting at once.
        LocalServer.waitOnMain(() -> "Scheme Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Position 0 maps to scheme_sno 1, just as position 1 was scheme 2, so the user data must
        // now hold the accepted choice.
        assertEquals(1, config.getUser_data().getInt("scheme_sno"));
    }
}
