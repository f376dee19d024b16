package com.fenrirel.poetry.service;

/**
 * This class declares no fields, methods or annotations.
 */
public class ApiService {
}
