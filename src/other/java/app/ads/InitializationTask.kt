/*
 * Specializes BaseInitializationTask for a provider, always passing false.
 */
package app.ads

import ads_mobile_sdk.BaseInitializationTask

class InitializationTask constructor(initializationTaskProvider: InitializationTaskProvider) :
  BaseInitializationTask(initializationTaskProvider, false) {
}
