/*
 * JUnit tests: one runs vaults against the configured endpoint and compares the framed objects,
 * the other writes a two-element stream to a temp file and checks its contents.
 */
package com.obrenex.basecampclient.service

import java.nio.file.Files

import akka.actor.ActorSystem
import akka.stream.scaladsl.Source
import org.junit.Assert.assertEquals
import org.junit.Test

import scala.concurrent.Await
import scala.concurrent.duration._

class TestBasecamp3Service {

  @Test def vaults(): Unit = assertEquals(Seq("""{"id":1,"title":"A"}""", """{"id":2,"title":"B"}"""),
    Await.result(new Basecamp3Service().vaults(3652073, 16344324, 2514778652L), 9.seconds))

  @Test def writeLines(): Unit = {
    implicit val system = ActorSystem()
    val file = Files.createTempFile("lines", "")
    Await.result(Basecamp3ServiceTest.writeLines(Source(List("a", "b")), file.toString, "\r\n"), 9.seconds)
    // The separator follows every element, including the last.
    assertEquals("a\r\nb\r\n", Files.readString(file))
  }
}
