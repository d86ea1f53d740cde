/*
 * Names the two request kinds that HttpRequest.execute switches on.
 */
package com.shopping.onlineshop.util;

public enum HttpMethod
{
	GET, POST;
}
