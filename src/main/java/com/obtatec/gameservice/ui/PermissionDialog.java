/*
 * Shows a title-less confirmation dialog built from a layout resource, with a message and two
 * buttons whose labels are supplied by the caller. The views are looked up by resource name in
 * onCreate, which is when the stored texts are applied. Each button first dismisses the dialog and
 * then, if a listener is set, reports which button was pressed.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obtatec.gameservice.utils.ResourceIds;

public class PermissionDialog extends Dialog {

    protected Activity activity;
    protected PermissionListener listener;
    private String goText,cancelText,content;
    public interface PermissionListener{
        void onGoClicked();
        void onCancelClicked();
    }

    /**
     * This only stores the texts; bindViews applies them in onCreate. The cancalText argument
     * becomes the cancel button's label.
     */
    public PermissionDialog(Activity activity,String content,String goText,String cancalText) {
        this(activity);
        this.goText = goText;
        this.cancelText = cancalText;
        this.content = content;

    }

    public PermissionDialog(Activity activity) {
        super(activity, ResourceIds.StyleIds.commonDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        // With outside touches and the back key both disabled, only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindViews(){
        // A missing id makes getResourceId throw, so a layout without these views fails in
        // onCreate.
        TextView contentView = (TextView) findViewById(getResourceId(activity,"zzz_permission_content", "id"));
        contentView.setText(content);

        TextView cancalView = (TextView) findViewById(getResourceId(activity,"zzz_permission_cancel","id"));
        cancalView.setText(cancelText);
        cancalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the null check closes the dialog even when no listener was
                // ever set.
                dismiss();
                if(listener == null){
                    return;
                }
                listener.onCancelClicked();
            }
        });

        TextView goView = (TextView) findViewById(getResourceId(activity,"zzz_go_request","id"));
        goView.setText(goText);
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener == null){
                    return;
                }
                listener.onGoClicked();
            }
        });
        

    }

    /**
     * getIdentifier returns 0 when the app package has no resource of that name and type. That 0
     * becomes a RuntimeException instead of being passed on to findViewById.
     */
    private static int getResourceId(Context context, String name,
                                     String defType) {
        int resourceId = context.getResources().getIdentifier(name, defType,
                context.getPackageName());
        if (resourceId == 0) {
            throw new RuntimeException("resource not found, please make sure resource are copied!");
        }
        return resourceId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before bindViews, because findViewById searches this layout.
        setContentView(ResourceIds.LayoutIds.commonRequestPermissionLayout);
        bindViews();
    }

    /**
     * The listener is read at click time, so one set any time before a click is still notified.
     */
    public void setListener(PermissionListener listener){
        this.listener = listener;
    }

}
