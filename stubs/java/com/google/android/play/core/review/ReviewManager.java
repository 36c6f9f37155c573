/**
 * Stand-in for the Play Core ReviewManager. requestReviewFlow succeeds unless the system property
 * inappreview.error_code is set, in which case it fails with ReviewException(that code);
 * launchReviewFlow always completes successfully.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        String errorCode = System.getProperty("inappreview.error_code");
        if (errorCode == null) {
            source.setResult(new ReviewInfo());
        } else {
            source.setException(new ReviewException(Integer.parseInt(errorCode.trim())));
        }
        return source.getTask();
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
