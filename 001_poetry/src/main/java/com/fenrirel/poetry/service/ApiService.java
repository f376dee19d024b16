/*
 * An empty service class with no fields, methods or annotations.
 */
package com.fenrirel.poetry.service;

public class ApiService {
}
