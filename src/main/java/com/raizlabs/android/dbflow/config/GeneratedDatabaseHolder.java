package com.raizlabs.android.dbflow.config;

/**
 * DBFlow's generated holder, which FlowManager.init loads by name: it builds the app's one database
 * definition, which registers its tables here.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new EBookDatabaseebook_Database(this);
  }
}
