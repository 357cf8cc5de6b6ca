/*
 * Declares a Guice module that adds no bindings of its own.
 */
package com.obrenex.basecampclient

class ConfigModule extends com.google.inject.AbstractModule
