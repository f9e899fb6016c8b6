// Stand-in for the marketing SDK's absent core (a host that is not rebuilt here): the log level and
// the event properties that the built pieces in com/moengage name.
package com.moengage.core

enum class LogLevel { ERROR }

/** Attributes of a tracked event; the stand-in carries none. */
class Properties
