package com.brineria.channel_pujia8.payment;

/**
 * A handler that is given its value first and run later with a process type.
 */
public interface GCallbackHandler {

	void Register(String value);

	void Execute(int processType);
}
