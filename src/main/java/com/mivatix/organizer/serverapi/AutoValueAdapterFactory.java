/*
 * Abstract Gson TypeAdapterFactory base with no members of its own, extended by the concrete
 * factory.
 */
package com.mivatix.organizer.serverapi;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueAdapterFactory implements TypeAdapterFactory {

}
