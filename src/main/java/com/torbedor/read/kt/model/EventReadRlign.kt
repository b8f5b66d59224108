/*
 * Holds one mutable nullable Float that receivers can read or reassign.
 */
package com.torbedor.read.kt.model

class EventReadRlign(var float: Float?)
