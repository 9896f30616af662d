package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's Lua bridge and the game's Lua script: it prints what reached which Lua
 * function and keeps each call in calls ("call HANDLE VALUE" or "release HANDLE").
 */
public class Cocos2dxLuaJavaBridge
{
	public static final List<String> calls = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value)
	{
		// Always returns 0; the engine's native method instead runs the registered Lua function.
		return record("call " + luaFunctionId + " " + value);
	}

	public static int releaseLuaFunction(int luaFunctionId)
	{
		return record("release " + luaFunctionId);
	}

	private static int record(String call)
	{
		System.out.println("Lua: " + call);
		calls.add(call);
		return 0;
	}
}
