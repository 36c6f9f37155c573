/*
 * Lists the three load states an ad request can be in.
 */
package org.cocos2dx.javascript;

public enum AdStatus
{
	LOADING,
	LOADED,
	FAILED,
}
