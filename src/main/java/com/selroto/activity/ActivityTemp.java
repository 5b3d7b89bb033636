/*
 * Declares an empty class with no members, so it adds no behaviour.
 */
package com.selroto.activity;

public class ActivityTemp {
}
