/*
 * Static helpers with no state of their own, which the SST integration code calls with an
 * IdeVinculoSstDTO, a client id and the caller's Conexao. Four of them repeat the same lookup:
 * first the current with-vinculo contract for the CPF and matricula, then, only if none is found,
 * the current without-vinculo one. A with-vinculo match always wins, and each of these calls runs
 * up to two queries through new persistence objects. The remaining helpers build models and
 * responses or check flags and lists without querying, except instanciarAtualizacaoJsonArquivo,
 * which loads a record by id.
 */
package br.com.seltebex.esocial.business.integracao.geral;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.comvinculo.IntegracaoTrabalhadorContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.integracao.trabalhadorcontrato.semvinculo.IntegracaoTrabalhadorContratoSemVinculoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SstUtils {

  /**
   * Returns the id from whichever current contract is found first, with-vinculo before
   * without-vinculo, or null when the worker has neither.
   */
  public static BigInteger recuperarIdContrato(
      IdeVinculoSstDTO ideVinculo, UUID idCliente, Conexao conexao) {

    ContratoComVinculoTrabalhadorModel vinculoTrabComVinculo =
        new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao)
            .buscarVinculoContratoTrabalhadorVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabComVinculo != null) {
      return vinculoTrabComVinculo.getContratoTrabalhadorComVinculo().getIdContratoTrabalhadorComVinculo();
    }

    ContratoSemVinculoTrabalhadorModel vinculoTrabSemVinculo =
        new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao)
            .buscarVinculoTrabalhadorContratoSemVinculoVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabSemVinculo != null) {
      return vinculoTrabSemVinculo.getContratoTrabalhadorSemVinculo().getIdContratoTrabalhadorSemVinculo();
    }

    return null;
  }

  /**
   * Builds text for messages; for example CPF 123, matricula 45 and codCateg 101 give "CPF: 123,
   * Matrícula: 45, CodCateg: 101". A null CPF or matricula is printed as "null", while a null
   * codCateg leaves out its whole part.
   */
  public static String formatarIdeVinculo(IdeVinculoSstDTO ideVinculo) {
    String str = "CPF: " + ideVinculo.getCpfTrab() + ", Matrícula: " + ideVinculo.getMatricula();

    if (ideVinculo.getCodCateg() != null) {
      str += ", CodCateg: " + ideVinculo.getCodCateg();
    }

    return str;
  }

  /**
   * Wraps a single fixed, generic error message in a response for the given event type and client,
   * so callers can answer a failure without exposing its details.
   */
  public static IntegracaoResposta gerarRespostaErroPadrao(
      UUID idCliente, RegistroRecepcaoTipo tipoEvento, Conexao conexao) {

    EsMensagens esMensagens = new EsMensagens();
    esMensagens.adicionarNovoErro("Erro ao processar requisição, entrar em contato com Acme Sistemas.");

    return new IntegracaoResposta(esMensagens, tipoEvento, conexao, idCliente);
  }

  /**
   * Stops at the first pending item whose send type is INCLUSAO; an empty list gives false, and a
   * null list throws NullPointerException in the loop. Calling equals on the constant makes a null
   * send type count as no match.
   */
  public static boolean possuiPendenciaInclusao(List<PendenciaModel> listaPendencias) {
    for (PendenciaModel pendencia : listaPendencias) {
      if (TipoEnvio.INCLUSAO.equals(pendencia.getTipoEnvio())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Creates a record that is not yet saved; only the client and the JSON text are set here.
   */
  public static JsonArquivoModel instanciarNovoJsonArquivo(
      String formularioConvertidoParaJson, UUID idCliente) {

    JsonArquivoModel jsonArquivo = new JsonArquivoModel();
    jsonArquivo.setIdCliente(idCliente);
    jsonArquivo.setJson(formularioConvertidoParaJson);

    return jsonArquivo;
  }

  /**
   * Returns a model holding just the given id when ComunsEsocial classes the category as
   * with-vinculo, and null otherwise; callers must handle the null.
   */
  public static ContratoTrabalhadorComVinculoModel instanciarContratoComVinculo(
      String codCateg, BigInteger idContrato) {
    if (ComunsEsocial.trabalhadorComVinculo(codCateg)) {
      ContratoTrabalhadorComVinculoModel contratoComVinculoModel =
          new ContratoTrabalhadorComVinculoModel();
      contratoComVinculoModel.setIdContratoTrabalhadorComVinculo(idContrato);
      return contratoComVinculoModel;
    }
    return null;
  }

  /**
   * Same pattern as the method above, but for categories that ComunsEsocial classes as
   * without-vinculo.
   */
  public static ContratoTrabalhadorSemVinculoModel instanciarContratoSemVinculo(
      String codCateg, BigInteger idContrato) {
    if (ComunsEsocial.trabalhadorSemVinculo(codCateg)) {
      ContratoTrabalhadorSemVinculoModel contratoSemVinculoModel =
          new ContratoTrabalhadorSemVinculoModel();
      contratoSemVinculoModel.setIdContratoTrabalhadorSemVinculo(idContrato);
      return contratoSemVinculoModel;
    }
    return null;
  }

  /**
   * Loads the existing record by id and replaces only its JSON text; every other field keeps its
   * loaded value.
   */
  public static JsonArquivoModel instanciarAtualizacaoJsonArquivo(
      String formularioConvertidoParaJson, BigInteger idJsonArquivo, Conexao conexao) {

    JsonArquivoModel jsonArquivo = conexao.buscar(JsonArquivoModel.class, idJsonArquivo);
    jsonArquivo.setJson(formularioConvertidoParaJson);

    return jsonArquivo;
  }

  /**
   * What counts as filled is decided by ValidadorUtils.preenchido.
   */
  public static boolean codCategPreenchido(IdeVinculoSstDTO ideVinculo) {
    return ValidadorUtils.preenchido(ideVinculo.getCodCateg());
  }

  public static boolean matriculaPreenchida(IdeVinculoSstDTO ideVinculo) {
    return ValidadorUtils.preenchido(ideVinculo.getMatricula());
  }

  /**
   * For a with-vinculo contract, the admission date of the celetista part is preferred over the
   * exercise date of the estatutario part. For a without-vinculo contract, its start date is
   * returned.
   */
  public static Date recuperarDataAdmissao(
      IdeVinculoSstDTO ideVinculo, UUID idCliente, Conexao conexao) {

    ContratoComVinculoTrabalhadorModel vinculoTrabComVinculo =
        new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao)
            .buscarVinculoContratoTrabalhadorVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabComVinculo != null) {

      if (vinculoTrabComVinculo.getContratoTrabalhadorComVinculo().getCeletista() != null) {
        return vinculoTrabComVinculo.getContratoTrabalhadorComVinculo().getCeletista().getDtAdm();
      }

      if (vinculoTrabComVinculo.getContratoTrabalhadorComVinculo().getEstatutario() != null) {
        return vinculoTrabComVinculo
            .getContratoTrabalhadorComVinculo()
            .getEstatutario()
            .getDtExercicio();
      }

      // Returning here means a with-vinculo contract that has neither part gives null, without
      // going on to check the without-vinculo contracts.
      return null;
    }

    ContratoSemVinculoTrabalhadorModel vinculoTrabSemVinculo =
        new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao)
            .buscarVinculoTrabalhadorContratoSemVinculoVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabSemVinculo != null) {
      return vinculoTrabSemVinculo.getContratoTrabalhadorSemVinculo().getDtInicio();
    }

    return null;
  }

  /**
   * True when any address of the person on the found contract has a non-null nacional part. A null
   * or empty address list gives false, and a with-vinculo match ends the search even when it gives
   * false.
   */
  public static boolean verificaTrabalhadorTemEnderecoNacional(
      IdeVinculoSstDTO ideVinculo, UUID idCliente, Conexao conexao) {

    ContratoComVinculoTrabalhadorModel vinculoTrabComVinculo =
        new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao)
            .buscarVinculoContratoTrabalhadorVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabComVinculo != null) {

      if (vinculoTrabComVinculo.getTrabalhador().getPessoa().getEnderecos() != null) {
        return vinculoTrabComVinculo.getTrabalhador().getPessoa().getEnderecos().stream()
            .anyMatch(endereco -> endereco.getNacional() != null);
      }

      return false;
    }

    ContratoSemVinculoTrabalhadorModel vinculoTrabSemVinculo =
        new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao)
            .buscarVinculoTrabalhadorContratoSemVinculoVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabSemVinculo != null) {

      if (vinculoTrabSemVinculo.getTrabalhador().getPessoa().getEnderecos() != null) {
        return vinculoTrabSemVinculo.getTrabalhador().getPessoa().getEnderecos().stream()
            .anyMatch(endereco -> endereco.getNacional() != null);
      }

      return false;
    }

    return false;
  }

  /**
   * Returns the category stored on the current contract, using the same with-vinculo-first order,
   * and null when no contract is found.
   */
  public static String recuperarCodCateg(
      IdeVinculoSstDTO ideVinculo, UUID idCliente, Conexao conexao) {

    ContratoComVinculoTrabalhadorModel vinculoTrabComVinculo =
        new IntegracaoTrabalhadorContratoComVinculoPersistence(conexao)
            .buscarVinculoContratoTrabalhadorVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabComVinculo != null) {
      return vinculoTrabComVinculo.getContratoTrabalhadorComVinculo().getCodCateg();
    }

    ContratoSemVinculoTrabalhadorModel vinculoTrabSemVinculo =
        new IntegracaoTrabalhadorContratoSemVinculoPersistence(conexao)
            .buscarVinculoTrabalhadorContratoSemVinculoVigente(
                ideVinculo.getCpfTrab(), ideVinculo.getMatricula(), idCliente);

    if (vinculoTrabSemVinculo != null) {
      return vinculoTrabSemVinculo.getContratoTrabalhadorSemVinculo().getCodCateg();
    }

    return null;
  }
}
