/*
 * Declares an empty class with no members.
 */
package com.dalbelio.service;

public class ServiceUtils {
}
