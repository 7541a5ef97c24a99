/*
 * Declares an empty class with no fields or methods.
 */
package com.quanozo.entity.user;

public class UserFeedbackReply {
}
