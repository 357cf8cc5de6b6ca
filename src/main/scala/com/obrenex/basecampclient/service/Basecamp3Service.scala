/*
 * Fetches JSON from an HTTP endpoint named in the actor system's configuration. Each public method
 * builds a path from its ids and calls get, which streams the response, frames it into JSON
 * objects and gathers them as strings.
 */
package com.obrenex.basecampclient.service

import akka.actor.ActorSystem
import akka.stream.scaladsl.{JsonFraming, Sink, StreamConverters}

import scala.concurrent.Future

class Basecamp3Service {

  private implicit val system: ActorSystem = ActorSystem()
  private val config = system.settings.config

  def projects(accountId: Long): Future[Seq[String]] = get(s"/$accountId/projects.json")
  def people(accountId: Long): Future[Seq[String]] = get(s"/$accountId/people.json")
  def uploads(accountId: Long, projectId: Long, vaultId: Long): Future[Seq[String]] = get(s"/$accountId/buckets/$projectId/vaults/$vaultId/uploads.json")
  def vaults(accountId: Long, projectId: Long, vaultId: Long): Future[Seq[String]] = get(s"/$accountId/buckets/$projectId/vaults/$vaultId/vaults.json")

  private def get(path: String) = {
    val connection = new java.net.URL(config.getString("basecamp.url") + path).openConnection()
    connection.setRequestProperty("Authorization", "Bearer " + config.getString("basecamp.token"))
    // For example, a body [{"id":1},{"id":2}] yields two strings; Int.MaxValue removes the size
    // limit per object.
    StreamConverters.fromInputStream(() => connection.getInputStream)
      .via(JsonFraming.objectScanner(Int.MaxValue)).map(_.utf8String).runWith(Sink.seq)
  }
}
