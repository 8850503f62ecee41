/*
 * Receives an integration request for a cessão record and turns it into one database change,
 * returned as an IntegracaoResposta. receber validates the header, then the key fields, then looks
 * up the initial registration and the contract by matricula and client. Inside one transaction it
 * picks deletion, one of two insertions, a termination insertion or a rectification. The static
 * helpers classify the form and gate each step, and every exit builds its response while the
 * connection opened in receber is still open.
 */
package br.com.seltebex.esocial.business.integracao.cessao;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.cessao.CessaoExcluir;
import br.com.seltebex.esocial.business.cessao.CessaoInserir;
import br.com.seltebex.esocial.business.cessao.CessaoRetificar;
import br.com.seltebex.esocial.business.cessao.vo.edicao.CessaoVO;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.persistence.cessao.CessaoPersistence;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.UUID;

public class IntegracaoCessaoBusinnes {

  /**
   * Each failed check returns at once with its messages, so later steps can assume the form passed
   * both validarCabecalho and verificarCamposChavePrenchidos: cessao is set, along with either
   * exclusao or both ideVinculo and infoCessao.
   */
  public IntegracaoResposta receber(IntegracaoCessaoFormulario formulario) {

    EsMensagens esMensagens = new EsMensagens();
    // Computed before the connection opens so the same client id goes into every response,
    // including the early returns.
    UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

    // Try-with-resources closes the connection when receber returns, so each IntegracaoResposta is
    // built inside this block while the connection is still open.
    try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {

      esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
      // Stops on warnings as well as errors, unlike the commit test further down.
      if (esMensagens.contemAvisoOuErro()) {
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.CESSAO, conexao, idCliente);
      }

      esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
      if (esMensagens.contemAvisoOuErro()) {
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.CESSAO, conexao, idCliente);
      }

      // Relies on the key check above: on the non-deletion path ideVinculo is known to be non-null
      // here.
      String matricula = recuperarMatriculaComPrefixoEqp(formulario);
      
      CessaoPersistence persistence = new CessaoPersistence(conexao);
      // The initial registration is needed on both paths: deletion passes it to CessaoExcluir and
      // insertion tests its start date.
      ContratoTrabalhadorComVinculoModel cadastroInicial =
          persistence.buscarCadastroInicial(matricula, idCliente);
      if (cadastroInicial == null) {
        esMensagens.adicionarNovoErro("Contrato não encontrado");
        return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.CESSAO, conexao, idCliente);
      }
      
      CessaoModel cessaoModel = null;
      ContratoTrabalhadorComVinculoModel contratoModel = null;
      Date dtAdmissao = null;
      CessaoModel cessaoModelInicioContrato = null;
      
      // Deletion reads cpf and idSrh from exclusao; other requests read cpf from ideVinculo and
      // idSrh from the top level of cessao.
      if(ehExclusao(formulario)){
        String cpfTrab = formulario.getCessao().getExclusao().getCpfTrab();
        Integer idSrh = formulario.getCessao().getExclusao().getIdSrh();
        // A null result is passed on to CessaoExcluir as is, with no not-found check here.
        cessaoModel = persistence.buscarCessao(cpfTrab, matricula, idSrh, idCliente);
      }
      else{
        String cpfTrab = formulario.getCessao().getIdeVinculo().getCpfTrab();
        Integer idSrh = formulario.getCessao().getIdSrh();
        contratoModel = persistence.buscarContrato(cpfTrab, matricula, idCliente);
        if (contratoModel == null) {
          esMensagens.adicionarNovoErro("Contrato não encontrado");
          return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.CESSAO, conexao, idCliente);
        }
        // Data de admissão do celetista ou, na falta dela, data de exercício do estatutário
        if (contratoModel.getCeletista() != null && contratoModel.getCeletista().getDtAdm() != null) {
          dtAdmissao = contratoModel.getCeletista().getDtAdm();
        } else if (contratoModel.getEstatutario() != null && contratoModel.getEstatutario().getDtExercicio() != null) {
          dtAdmissao = contratoModel.getEstatutario().getDtExercicio();
        }
        
        // Null means no cessão exists yet for this idSrh, which later selects plain insertion.
        cessaoModel = persistence.buscarCessao(cpfTrab, matricula, idSrh, idCliente);
        // Only a contract that already has a start date is searched for a cessão beginning in it.
        // Otherwise cessaoModelInicioContrato stays null and the termination branch below cannot
        // be chosen.
        if(contratoModel.getDtIniCessao() != null){
          cessaoModelInicioContrato =
              persistence.buscarCessaoComInicioNoContrato(cpfTrab, matricula, idCliente);
        }
        
      }
      
      // The transaction starts only after every lookup and early return, so no exit above leaves
      // one open.
      conexao.beginTransaction();
      try{
        if(ehExclusao(formulario)){
          esMensagens.adicionar(CessaoExcluir.excluir(cessaoModel, cadastroInicial, conexao));
        }
        else{
          CessaoVO vo = new CessaoVO(formulario.getCessao());
          Integer idSrh = formulario.getCessao().getIdSrh();
          // Branches are tried in order. A start before the limit date that is not yet in the
          // initial registration wins even if a cessão already exists. Otherwise a missing cessão
          // means insertion, and a matching open cessão that starts in the contract means a
          // termination. Anything else is a rectification.
          if(ehCessaoQueInicioDeveriaIrCadIni(vo, cadastroInicial)){
            esMensagens.adicionar(
                CessaoInserir.inserirComInicioNoCadIni(vo, idSrh, dtAdmissao, cessaoModel, cadastroInicial, idCliente, conexao));
          }
          else if(cessaoModel == null){
            esMensagens.adicionar(
                CessaoInserir.inserir(vo, formulario.getCessao().getIdSrh(), dtAdmissao, cessaoModelInicioContrato, idCliente, conexao));
          }
          else if (cessaoModelInicioContrato != null && ehInsercaoDoGrupoTerminoComInicioNoContrato(formulario, cessaoModelInicioContrato)){
            esMensagens.adicionar(
                CessaoInserir.inserirTerminoComInicioNoCadastroInicial(vo, formulario.getCessao().getIdSrh(), cessaoModelInicioContrato, idCliente, conexao));
          }
          else{
            esMensagens.adicionar(
                CessaoRetificar.retificar(vo, cessaoModel, dtAdmissao, cessaoModelInicioContrato, idCliente, conexao));
          }
        }
          
        // Warnings alone still commit; only an error rolls back the work of the chosen branch.
        if(esMensagens.contemErro()){
          conexao.rollbackTransaction();
        } else {
          conexao.commitTransaction();
        }
        
      } catch (Exception e) {
        conexao.rollbackTransaction();
        e.printStackTrace();
        // Messages gathered so far are discarded, so the response carries only the exception text.
        esMensagens = new EsMensagens();
        esMensagens.adicionarNovoErro("Erro ao inserir/alterar o regitro." + e);
      }
      
      return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.CESSAO, conexao, idCliente);
    }
  }

  /**
   * Returns an empty message set when the keys are fine, otherwise one error. Exclusao is checked
   * first, so a form carrying both exclusao and ideVinculo is treated as a deletion. Without
   * exclusao, both ideVinculo and infoCessao must be present. In either case idSrh must be set,
   * the CPF must pass ehCpfValido and matricula must pass preenchido.
   */
  private static EsMensagens verificarCamposChavePrenchidos(IntegracaoCessaoFormulario formulario) {
    EsMensagens esMensagens = new EsMensagens();
    if(formulario != null && formulario.getCessao() != null){
      if(formulario.getCessao().getExclusao() != null) {
        if (formulario.getCessao().getExclusao().getIdSrh() == null
          || !ValidadorDeDocumento.ehCpfValido(formulario.getCessao().getExclusao().getCpfTrab())
          || !ValidadorUtils.preenchido(formulario.getCessao().getExclusao().getMatricula())) {
            esMensagens.adicionarNovoErro("Campos chave não prenchidos");
        }
        return esMensagens;
      }
      else if(formulario.getCessao().getIdeVinculo() != null && formulario.getCessao().getInfoCessao() != null){
        if(formulario.getCessao().getIdSrh() == null
            || !ValidadorDeDocumento.ehCpfValido(formulario.getCessao().getIdeVinculo().getCpfTrab())
            || !ValidadorUtils.preenchido(formulario.getCessao().getIdeVinculo().getMatricula())){
          esMensagens.adicionarNovoErro("Campos chave não prenchidos");
        }
        return esMensagens;
      }
      else{
        esMensagens.adicionarNovoErro("Formulário incompleto");
        return esMensagens;
      }
    }
    else{
      esMensagens.adicionarNovoErro("Formulário incompleto");
      return esMensagens;
    }
  }
  
  /**
   * Uses the same exclusao-first rule as the key check, so the matricula comes from the block that
   * was validated.
   */
  private static String recuperarMatriculaComPrefixoEqp(IntegracaoCessaoFormulario formulario) {
    if(formulario.getCessao().getExclusao() != null){
      return formulario.getCessao().getExclusao().getMatricula();
    }
    else{
      return formulario.getCessao().getIdeVinculo().getMatricula();
    }
  }
  
  /**
   * Tolerates nulls, so a missing form or cessao gives false instead of throwing.
   */
  private static boolean ehExclusao(IntegracaoCessaoFormulario formulario) {
    if(formulario != null && formulario.getCessao() != null && formulario.getCessao().getExclusao() != null){
      return true;
    }    
    return false;
  }

  /**
   * True when the form targets the same idSrh as the cessão starting in the contract and that
   * cessão has no termination date yet. For example, form idSrh 7 against model idSrh 7 with
   * dtTermCessao null gives true, while model idSrh 8 gives false and the request falls through to
   * rectification. Integer.equals compares values, and the form idSrh is non-null here because the
   * key check required it.
   */
  private static boolean ehInsercaoDoGrupoTerminoComInicioNoContrato(IntegracaoCessaoFormulario formulario, CessaoModel cessaoModel) {
    if(formulario.getCessao().getIdSrh().equals(cessaoModel.getIdSrh()) && cessaoModel.getDtTermCessao() == null){
      return true;
    }    
    return false;
  }
  
  // Início anterior à segunda fase e ainda não informado no cadastro inicial
  private static boolean ehCessaoQueInicioDeveriaIrCadIni(CessaoVO vo, ContratoTrabalhadorComVinculoModel cadastroInicial) {
    
    // Without a start date the request cannot go to the initial registration.
    if(vo.getInfoCessao().getIniCessao().getDtIniCessao() == null){
      return false;
    }
    
    // Both dates are moved to midnight so the comparison is by day: a start on the limit day
    // itself is not before it and returns false.
    Date dtInicio = TrataData.ajustaHoraParaZeroHoras(vo.getInfoCessao().getIniCessao().getDtIniCessao());
    Date dtLimite = TrataData.ajustaHoraParaZeroHoras(ConstanteDoLayout.SEGUNDA_FASE);
    if(dtInicio.before(dtLimite) && cadastroInicial.getDtIniCessao() == null){
      return true;
    }    
    return false;
  }

}
