/** Stand-in for Play Core ReviewInfo: the token handed from requestReviewFlow to launchReviewFlow. */
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
