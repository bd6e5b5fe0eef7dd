/*
 * Supplies Koin with a ContactsRepository, built with no dependencies taken from the container.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.ContactsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ContactsRepositoryDefinition : Function2<Scope, DefinitionParameters, ContactsRepository> {
  /**
   * Scope and parameters are both ignored, and each call returns a new repository.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): ContactsRepository =
      ContactsRepository()

  companion object {
    // One shared definition object, so callers reuse it instead of constructing their own.
    val instance: ContactsRepositoryDefinition = ContactsRepositoryDefinition()
  }
}
