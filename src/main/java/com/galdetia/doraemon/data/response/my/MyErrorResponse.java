/*
 * Extends ErrorResponse without adding fields or methods, so it behaves identically.
 */
package com.galdetia.doraemon.data.response.my;

import com.galdetia.doraemon.data.response.basic.ErrorResponse;

public class MyErrorResponse extends ErrorResponse {
}
