/*
 * Koin factory for DocumentsRepository, which needs nothing from the scope or from resolution
 * parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.component_about.data.repository.DocumentsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DocumentsRepositoryDefinition : Function2<Scope, DefinitionParameters, DocumentsRepository> {
  /**
   * Each invocation yields a new DocumentsRepository, and both arguments go unused.
   */
  override fun invoke(p1: Scope, p2: DefinitionParameters): DocumentsRepository =
      DocumentsRepository()

  companion object {
    // Stateless, so a single shared instance can serve every registration.
    val instance: DocumentsRepositoryDefinition = DocumentsRepositoryDefinition()
  }
}
