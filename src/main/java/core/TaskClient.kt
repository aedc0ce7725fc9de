package core

/**
 * The container a provider hands its dependency out of (ReactiveCallback.provide). Nothing is read
 * from it: a provider built around a ready object just returns that object.
 */
interface TaskClient
