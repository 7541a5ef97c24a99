/*
 * Declares an empty class with no fields or methods.
 */
package com.quanozo.entity.book;

public class BookStudy {
}
