/*
 * HTTP verbs for RestClient.execute; any value but GET posts.
 */
package com.garlaren.android.restclient;

public enum RequestMethod
{
	GET,
	POST
}
