/*
 * Stand-in for RongCloud's message content (io.rong.imlib.model.MessageContent): encodes as JSON bytes.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    public abstract byte[] encode();
}
