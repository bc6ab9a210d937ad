package com.gun0912.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.gun0912.library.R;

/**
 * Custom Dialog Util
 */
public class CustomDialog {

    /**
     * Show Simple AlertDialog
     *
     * @param context
     * @param cancelAble      true: Dialog is dismissed when user touches outside of the window's bounds
     * @param positiveBtnName title of the positive button
     * @param message
     */
    public static void simpleShow(Context context, boolean cancelAble, String title, CharSequence message, String positiveBtnName) {
        // An empty title is left out. With no listener, the button only closes the dialog.
        show(context, cancelAble, title, message, positiveBtnName, null, null, null);
    }

    /**
     * @param context
     * @param cancelAble            true: Dialog is dismissed when user touches outside of the window's bounds
     * @param title
     * @param message
     * @param positiveBtnName       title of the positive button
     * @param positiveOnClickListener
     * @param negativeBtnName       title of the negative button
     * @param negativeOnClickListener
     */
    public static void show(Context context, boolean cancelAble, String title, CharSequence message, String positiveBtnName, DialogInterface.OnClickListener positiveOnClickListener, String negativeBtnName, DialogInterface.OnClickListener negativeOnClickListener) {
        // Adds no neutral button.
        show(context, cancelAble, title, message, positiveBtnName, positiveOnClickListener, negativeBtnName, negativeOnClickListener, null, null);


    }

    /**
     * @param context
     * @param cancelAble      true: Dialog is dismissed when user touches outside of the window's bounds
     * @param title
     * @param message
     * @param positiveBtnName       title of the positive button
     * @param positiveOnClickListener
     * @param negativeBtnName       title of the negative button
     * @param negativeOnClickListener
     * @param neutralBtnName        title of the neutral button
     * @param neutralOnClickListener
     */
    public static void show(Context context, boolean cancelAble, String title, CharSequence message, String positiveBtnName, DialogInterface.OnClickListener positiveOnClickListener, String negativeBtnName, DialogInterface.OnClickListener negativeOnClickListener, String neutralBtnName, DialogInterface.OnClickListener neutralOnClickListener) {
        // Does nothing for a null context or an Activity that is already finishing, because
        // showing a dialog on a window that is going away fails with a window token error.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // Every dialog built here uses the NoTitleDialog style.
            AlertDialog.Builder alert_builder = new AlertDialog.Builder(context, R.style.NoTitleDialog);

            // Null or empty texts and button names are left out. A listener passed with an empty
            // button name is dropped with its button.
            if (!TextUtils.isEmpty(title))
                alert_builder.setTitle(title);
            if (!TextUtils.isEmpty(message))
                alert_builder.setMessage(message);

            if (!TextUtils.isEmpty(positiveBtnName))
                alert_builder.setPositiveButton(positiveBtnName, positiveOnClickListener);

            if (!TextUtils.isEmpty(negativeBtnName))
                alert_builder.setNegativeButton(negativeBtnName, negativeOnClickListener);

            if (!TextUtils.isEmpty(neutralBtnName))
                alert_builder.setNeutralButton(neutralBtnName, neutralOnClickListener);

            // false also blocks the back key, not only outside touches.
            alert_builder.setCancelable(cancelAble);
            AppCompatDialog alert = alert_builder.create();

            alert.show();

        }
    }


    public static void simpleShow(Context context, boolean cancelAble, CharSequence message) {
        // Reads the OK string before show checks the context, so context must be non-null here.
        show(context, cancelAble, null, message, context.getString(R.string.ok), null, null, null);
    }

    public static void simpleShow(Context context, boolean cancelAble, CharSequence message, String positiveBtnName) {
        show(context, cancelAble, null, message, positiveBtnName, null, null, null);
    }


    /**
     * @param context
     * @param positiveOnClickListener
     * @param cancelAble
     * @param positiveBtnName         title of the positive button
     * @param message
     */
    public static void simpleShow(Context context, boolean cancelAble, CharSequence message, String positiveBtnName, DialogInterface.OnClickListener positiveOnClickListener) {
        show(context, cancelAble, null, message, positiveBtnName, positiveOnClickListener, null, null);
    }


    /**
     * context must be non-null. The listener receives the index of the tapped entry in itemList.
     */
    public static void showList(Context context, boolean cancelAble, String title, String[] itemList, DialogInterface.OnClickListener on_click_listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setCancelable(cancelAble);
        builder.setItems(itemList, on_click_listener);

        AppCompatDialog alert = builder.create();
        alert.show();


    }

    public static void editTextShow(final Context context, boolean cancelAble, String title, CharSequence hintMessage, final CharSequence defaultValue, String positiveBtnName, final EditDialogListener dialogListener, String negativeBtnName, DialogInterface.OnClickListener negativeOnClickListener) {

        // Same as the full form, with the keyboard shown.
        editTextShow(context, cancelAble, title, hintMessage, defaultValue, positiveBtnName, dialogListener, negativeBtnName, negativeOnClickListener, true);
    }

    /**
     * The dialog stays open while the edit text is empty.
     *
     * @param context
     * @param cancelAble              true: Dialog is dismissed when user touches outside of the window's bounds
     * @param title                   title
     * @param hintMessage             hint message for edit text
     * @param defaultValue            default message for edit text
     * @param positiveBtnName           title of the positive button
     * @param dialogListener           dialog listener
     * @param negativeBtnName           title of the negative button
     * @param negativeOnClickListener
     * @param showKeyboard              true: show keyboard in dialog show
     */
    public static void editTextShow(final Context context, boolean cancelAble, String title, CharSequence hintMessage, final CharSequence defaultValue, String positiveBtnName, final EditDialogListener dialogListener, String negativeBtnName, DialogInterface.OnClickListener negativeOnClickListener, boolean showKeyboard) {

        // Unlike show, context must be non-null and is not checked for a finishing Activity.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            alertBuilder.setTitle(title);
        }
        alertBuilder.setCancelable(cancelAble);

        View root = LayoutInflater.from(context).inflate(R.layout.view_dialog_edittext, null);
        final EditText et_text = root.findViewById(R.id.et_text);

        et_text.setHint(hintMessage);
        // The cursor goes to the end of the default text so typing appends to it.
        if (!TextUtils.isEmpty(defaultValue)) {
            et_text.setText(defaultValue);
            et_text.setSelection(et_text.getText().length());
        }

        alertBuilder.setView(root);

        // No listener here. The real handler is set after show() so the button does not dismiss
        // the dialog on its own.
        alertBuilder.setPositiveButton(positiveBtnName, null);

        alertBuilder.setNegativeButton(negativeBtnName, negativeOnClickListener);


        final AlertDialog alert = alertBuilder.create();

        if (showKeyboard) {
            // Asks for the soft keyboard as soon as the window appears.
            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // From API 19 the translucent status and navigation flags are cleared, so those bars stay
        // opaque behind this dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alert.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            alert.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // getButton returns null until the dialog is shown, so show() must come before the
        // positive button's listener is replaced.
        alert.show();


        // OK 누르기 전까진 창 닫기지 않음.
        alert.getButton(android.app.Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shakes the field and keeps the dialog open. Otherwise the listener
                // gets the text and the dialog closes.
                boolean success = BaseUtil.validateText(context, et_text);

                if (success) {
                    String text = et_text.getText().toString();
                    if (dialogListener != null) {
                        dialogListener.onComplete(text);
                    }
                    alert.dismiss();
                }

            }
        });

    }


    /**
     * Receives non-empty text, whitespace included, once the positive button passes validation.
     */
    public interface EditDialogListener {
        public void onComplete(String message);
    }

}
