/*
 * Runs as a standalone program that builds a Guice injector from ConfigModule, gets a
 * Basecamp3Service from it, and chains four asynchronous queries for one account, each starting
 * only after the previous one succeeds. When all four finish, it prints the first project and the
 * vaults and exits. Any Exception along the way prints its stack trace and exits with status 1.
 */
package com.obrenex.basecampclient.service

import java.nio.file.Paths

import akka.NotUsed
import akka.actor.ActorSystem
import akka.stream.scaladsl.{FileIO, Source}
import akka.stream.{ActorMaterializer, IOResult, Materializer}
import akka.util.ByteString
import com.obrenex.basecampclient.ConfigModule
import com.google.inject.Guice
import com.typesafe.scalalogging.Logger
import net.codingwell.scalaguice.InjectorExtensions._
import org.slf4j.LoggerFactory

import scala.concurrent.Future

object Basecamp3ServiceTest extends App {

  private val logger = Logger(LoggerFactory.getLogger(this.getClass))
  implicit val system = ActorSystem()
  implicit val materializer = ActorMaterializer()
  /**
   * This is the materializer's dispatcher, which the for-comprehension's flatMap and map and the
   * recover below pick up implicitly.
   */
  implicit val execContext = materializer.executionContext

  /**
   * The returned Future completes with the IOResult only once the stream has finished writing to
   * fileName.
   */
  def writeLines(source: Source[String, NotUsed], fileName: String, eol: String = "\n")(implicit materializer: Materializer): Future[IOResult] = {
    // Every line, including the last, gets eol appended.
    source.map(line => ByteString(line + eol)).runWith(FileIO.toPath(Paths.get(fileName)))
  }

  private val injector = Guice.createInjector(new ConfigModule)

  val basecamp3Service = injector.instance[Basecamp3Service]

  private val accountId = 3652073

  (for {
    projects <- basecamp3Service.projects(accountId)
    people <- basecamp3Service.people(accountId)
    uploads <- basecamp3Service.uploads(accountId, 16344324, 2521609851L)
    vaults <- basecamp3Service.vaults(accountId, 16344324, 2514778652L)
  } yield {
    println("PROJECT")
    // Throws on an empty project list, and that failure reaches the recover below.
    println(projects.head)
    println("VAULTS")
    println(vaults.mkString("\n"))
    // Exiting is needed because the ActorSystem's threads keep the JVM running.
    System.exit(0)
  }).recover {
    // Only Exception subclasses are matched, so any other Throwable leaves the Future failed and
    // the program never exits.
    case ex: Exception => ex.printStackTrace(); System.exit(1)
  }
}
