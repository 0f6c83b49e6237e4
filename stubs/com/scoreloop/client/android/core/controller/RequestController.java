// Stand-in for Scoreloop's request controller, the type its observers are told about.
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {
}
