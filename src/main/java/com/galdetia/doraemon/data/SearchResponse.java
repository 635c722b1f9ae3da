/*
 * Empty response type with no fields, so Gson fills nothing.
 */
package com.galdetia.doraemon.data;

public class SearchResponse {
}
