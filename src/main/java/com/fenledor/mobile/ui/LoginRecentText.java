/*
 * TextView whose clicks flip a show flag and call the listener for the new state. setShow lets
 * other code bring the flag back in line when the list opens or closes by other means, so the next
 * click flips from that state.
 */
package com.fenledor.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

//点击切换账号列表的显示/隐藏
public class LoginRecentText extends TextView {
    private boolean show;
    private ShowOrHideListener showOrHideListener;

    public interface ShowOrHideListener {
        void showListener();

        void hideListener();
    }

    public LoginRecentText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show = !show;
                if (show) {
                    // The listener must be set before the first click. Example: the flag is false,
                    // a click makes it true, and showListener runs.
                    showOrHideListener.showListener();
                } else {
                    showOrHideListener.hideListener();
                }
            }
        });
    }

    public void setShowOrHideListener(ShowOrHideListener showOrHideListener) {
        this.showOrHideListener = showOrHideListener;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
