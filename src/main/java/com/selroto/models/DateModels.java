package com.selroto.models;

/**
 * A bid date; the bid screens keep a list of them.
 */
public class DateModels {
}
