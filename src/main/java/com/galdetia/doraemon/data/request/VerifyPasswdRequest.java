package com.galdetia.doraemon.data.request;

/**
 * Empty request type. Gson maps any JSON object onto it and ignores every field.
 */
public class VerifyPasswdRequest {
}
