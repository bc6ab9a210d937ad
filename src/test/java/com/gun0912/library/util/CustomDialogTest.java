/*
 * Checks the static dialog builders against dialogs shown over a fresh library activity, reading
 * each one back through Robolectric's latest-dialog shadow. The record helper returns listeners
 * that add a name to the shared clicks list. That one list shows which buttons fired, and in what
 * order, across every dialog in a test. click runs the main looper after a tap so posted work,
 * such as the button listener and the dismissal, is done before the checks.
 */
package com.gun0912.library.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gun0912.library.R;
import com.gun0912.library.base.LibraryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    private Activity activity;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(LibraryActivity.class);
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Button button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogInterface.OnClickListener record(String name) {
        return (dialog, which) -> clicks.add(name);
    }

    @Test
    public void simpleShowHasMessageAndOneButton() {
        // The short form takes only a message and adds a single positive button labelled with the
        // ok string.
        CustomDialog.simpleShow(activity, true, "내용");
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        assertEquals("내용", text(dialog, android.R.id.message));
        assertEquals(activity.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());

        // The longer form adds a title and a button label, and false makes the dialog not
        // cancelable.
        CustomDialog.simpleShow(activity, false, "제목", "본문", "닫기");
        assertEquals("제목", text(latest(), R.id.alertTitle));
        assertFalse(shadowOf(latest()).isCancelable());
    }

    @Test
    public void showHandsEachButtonItsListenerAndLeavesEmptyPartsOut() {
        // The labels map to positive, negative and neutral in that order. Tapping neutral fires
        // only its own listener and closes the dialog.
        CustomDialog.show(activity, true, "제목", "본문", "예", record("yes"), "아니오", record("no"), "나중에", record("later"));
        AlertDialog dialog = latest();
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("[later]", clicks.toString());
        assertFalse(dialog.isShowing());

        // An empty title is still set as empty text. A null negative label leaves that button
        // hidden even though a listener is passed. The neutral button is hidden because this
        // overload takes no neutral label.
        CustomDialog.show(activity, true, "", "본문", "예", record("yes"), null, record("no"));
        dialog = latest();
        assertEquals("", text(dialog, R.id.alertTitle));
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[later, yes]", clicks.toString());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        // When the activity is already finishing, the builder shows no dialog at all.
        activity.finish();
        CustomDialog.simpleShow(activity, true, "제목", "본문", "확인");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showListKeepsItsCancelAbleAndReportsTheTappedIndex() {
        final int[] tapped = {-1};
        CustomDialog.showList(activity, false, "고르기", new String[]{"하나", "둘"}, (dialog, which) -> tapped[0] = which);
        // The list dialog is not cancelable, so a back press leaves it open.
        latest().onBackPressed();
        assertTrue(latest().isShowing());
        // The listener gets the tapped item's position, which is 1 for the second entry.
        latest().getListView().performItemClick(null, 1, 1);
        assertEquals(1, tapped[0]);
    }

    @Test
    public void editTextShowStaysOpenOnEmptyInputAndHandsTextOn() {
        final List<String> results = new ArrayList<>();
        // The arguments are an empty starting text, a positive listener that receives the typed
        // text, and no negative listener.
        CustomDialog.editTextShow(activity, true, "이름", "입력", "", "확인", results::add, "취소", null);
        AlertDialog dialog = latest();
        EditText editText = dialog.findViewById(R.id.et_text);
        assertEquals("입력", editText.getHint().toString());

        // Empty input keeps the dialog open, sets an animation on the field, and does not call the
        // listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(editText.getAnimation());
        assertTrue(results.isEmpty());

        // Once text is entered, the same button closes the dialog and passes the text on.
        editText.setText("길동");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[길동]", results.toString());
    }
}
