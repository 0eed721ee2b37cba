package com.quavivo.text.older;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivo.text.ServerTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests of the older screens share: rows of lists, the pop-up on top, toasts, texts. */
abstract class OlderScreens extends ServerTest {

    /** The row at position i once the list has loaded and laid it out. */
    static View row(RecyclerView list, int i) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i
                && list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The pop-up window shown last, once it shows a view with the given id. */
    static PopupWindow popupWith(int id) {
        idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void awaitToast(String expected) {
        idleUntil(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
