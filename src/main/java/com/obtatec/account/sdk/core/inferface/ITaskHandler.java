package com.obtatec.account.sdk.core.inferface;

/** A unit of work that AccountService runs for a command; excute() returns its result. */
public interface ITaskHandler {
    Object excute();
}
