package com.meizu.pay_base_channel;

/**
 * The order a pay channel is asked to pay, handed back to the result listener unchanged.
 */
public class ChannelPayInfo {
}
